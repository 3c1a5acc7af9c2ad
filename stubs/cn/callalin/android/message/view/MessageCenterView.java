// Stand-in for the callalin message-centre icon; no messages exist, so a tap only says so.
package cn.callalin.android.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class MessageCenterView extends ImageView implements View.OnClickListener {
    public MessageCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_dialog_email);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(getContext(), "暂无消息", Toast.LENGTH_SHORT).show();
    }
}
