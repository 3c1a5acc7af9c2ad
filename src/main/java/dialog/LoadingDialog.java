/*
 * A transparent-styled dialog that shows a loading layout and sets its text view to a
 * caller-supplied message when shown.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.callalin.android.framework.core.R;

public class LoadingDialog extends Dialog {

    public Context context;
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Account__Dialog_Transparent);
        this.context = context;
        // initView must run before showMessage is used, since it is what assigns messageView.
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.account__dialog_loading);
        messageView = findViewById(R.id.text);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }

}
