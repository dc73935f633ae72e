/*
 * Builds and shows a modal exit dialog sized from the screen width, with a quit button and a
 * button that opens a market search. Quit dismisses the dialog and then calls the caller's
 * ExitListener. The other button dismisses it and starts an ACTION_VIEW intent. Both listeners
 * hold the same AlertDialog instance that is shown.
 */
package com.zenlanor.cma.clauncher.exitdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.theme.v53b967a6b165af3261c725b1.R;

public final class ExitDialog {
    /**
     * The exitListener is called only from the quit button, so closing the dialog any other way
     * never reaches it.
     */
    public static void showExitDialog(final Context context, final ExitListener exitListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        final View contentView = View.inflate(context, R.layout.exit_dialog, null);
        final int screenWidth = ScreenUtils.getScreenWidth(context);
        ImageView backgroundView = contentView.findViewById(R.id.iv_background);
        TextView quitButton = contentView.findViewById(R.id.bt_quit);
        TextView getMoreThemeButton = contentView.findViewById(R.id.bt_get_more_theme);
        // Dialog is a centered square of 97% of the screen width; the background fills its upper half.
        backgroundView.getLayoutParams().height = ((int) (((float) screenWidth) * 0.97f)) / 2;
        quitButton.setOnClickListener(new QuitClickListener(alertDialog, context, exitListener));
        getMoreThemeButton.setOnClickListener(new GetMoreThemeClickListener(alertDialog, context));
        // The window attributes and content view are set after show(). This is the point at which
        // the dialog's window is set up for these changes.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Width and height both use the same value, so the dialog is square. For example, 1080 *
        // 0.97 = 1047.6 truncates to 1047, which makes the background 523 tall.
        attributes.width = (int) (((float) screenWidth) * 0.97f);
        attributes.height = (int) (((float) screenWidth) * 0.97f);
        window.setAttributes(attributes);
        alertDialog.setContentView(contentView);
    }

    public interface ExitListener {
        void onExit();
    }

    static final class ScreenUtils {
        static int getScreenWidth(final Context context) {
            // This is the width in physical pixels for the current orientation.
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    static final class QuitClickListener implements View.OnClickListener {
        private final AlertDialog alertDialog;
        private final ExitListener exitListener;

        /**
         * The context argument is accepted but not stored.
         */
        QuitClickListener(final AlertDialog alertDialog, final Context context, final ExitListener exitListener) {
            this.alertDialog = alertDialog;
            this.exitListener = exitListener;
        }

        @Override
        public void onClick(final View view) {
            // The dialog is dismissed before the caller's exit logic runs.
            alertDialog.dismiss();
            exitListener.onExit();
        }
    }

    static final class GetMoreThemeClickListener implements View.OnClickListener {
        private final AlertDialog alertDialog;
        private final Context context;

        GetMoreThemeClickListener(final AlertDialog alertDialog, final Context context) {
            this.alertDialog = alertDialog;
            this.context = context;
        }

        @Override
        public void onClick(final View view) {
            // The dialog is dismissed before the market: search URI is handed to whatever app
            // handles ACTION_VIEW for it.
            alertDialog.dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=clauncher+theme")));
        }
    }
}
