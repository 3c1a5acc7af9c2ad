/*
 * Reads the stored prepare-exam label list from preferences and opens the prepare-exam page
 * through Navigator.
 */
package app;

import cn.selnotia.app.android.model.entity.common.LabelItem;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import navigation.Navigator;

import org.jetbrains.annotations.NotNull;

import ui.text.PrefStore;

public final class PrepareExamLabels {

    @NotNull
    public static List<LabelItem> loadPrepareExamLabels() {
        String jsonString = PrefStore.getString("prepare_exam_label_list", "");
        List<LabelItem> result;
        // A null or blank stored string yields an empty list without parsing.
        if (jsonString != null && !StringsKt.isBlank(jsonString)) {
            // Any parse failure falls back to an empty list
            try {
                result = JSON.parseArray(jsonString, LabelItem.class);
                // Display name is copied from name for each label; if parseArray returns null this
                // loop throws, and the catch turns that into an empty list too.
                for (LabelItem label : result) {
                    label.setShowName(label.getName());
                }
            } catch (Throwable e) {
                result = new ArrayList<>();
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public static void openPrepareExamPage(boolean firstSetup) {
        // The flag is appended as a query parameter, e.g. true gives a URL ending in
        // ?firstSetup=true.
        Navigator.navigate(AppConfig.instance.getPrepareExamPageUrl() + "?firstSetup=" + firstSetup);
    }
}
