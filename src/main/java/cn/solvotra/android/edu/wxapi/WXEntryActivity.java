/*
 * Handles WeChat SDK callbacks. After the base activity processes each response, a mini-program
 * launch response is checked for a web address in extMsg, and that address is passed to Navigator.
 * Other response types get only the base handling.
 */
package cn.solvotra.android.edu.wxapi;

import util.StringUtils;

import cn.callalin.android.share.callalin_share_sdk.activity.WXEntryBaseActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import navigation.Navigator;

public class WXEntryActivity extends WXEntryBaseActivity {

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        if (resp instanceof WXLaunchMiniProgram.Resp) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            openWebUrlFromResult(launchMiniProgramResp);
        }
    }

    // Opens the web address a mini program handed back in extMsg.
    private void openWebUrlFromResult(WXLaunchMiniProgram.Resp response) {
        // Only values starting with "http" are navigated, and that prefix also admits "https"
        // addresses.
        if (response != null && StringUtils.hasText(response.extMsg) && response.extMsg.startsWith("http")) {
            Navigator.navigate(response.extMsg);
        }
    }
}
