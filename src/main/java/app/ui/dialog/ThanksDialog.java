/*
 * The float ball's menu: a plain dialog whose content, built in code, is one short thank-you line.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.ui.util.DisplayUtils;

public class ThanksDialog extends Dialog {

    public ThanksDialog(Context context) {
        super(context);
        TextView messageView = new TextView(context);
        messageView.setText("感谢您的支持");
        messageView.setTextSize(18);
        messageView.setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dpToPx(context, 24);
        messageView.setPadding(padding, padding, padding, padding);
        setContentView(messageView);
    }
}
