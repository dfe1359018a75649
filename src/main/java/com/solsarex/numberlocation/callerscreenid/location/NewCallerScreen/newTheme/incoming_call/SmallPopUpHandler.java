/*
 * Shows a block-caller confirmation in its own overlay window, on top of whatever is on screen.
 * setAsWindow first checks the overlay permission. With the permission, it inflates the layout,
 * fills in the caller's number, wires both buttons and adds the view to the window manager. The
 * view field is the only state BlockConfirm keeps: setAsWindow sets it and close clears it, so a
 * later close does nothing. When the permission is missing, nothing is shown, and the caller has
 * to call setAsWindow again once the user has granted it.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.incoming_call;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block.BlockHelper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;

/**
 * Small pop-ups that the call screens show in a window of their own, above whatever is on the
 * screen (the "display over other apps" permission).
 */
public class SmallPopUpHandler {

    /**
     * Asks whether to block the caller. Yes puts the number on the block list and ends the call.
     */
    public static class BlockConfirm {
        private final Context context;
        private final CallModel callModel;
        private final WindowManager windowManager;
        private View view;

        public BlockConfirm(Context context, CallModel callModel) {
            this.context = context;
            this.callModel = callModel;
            // The window manager comes from the context that was passed in, and setAsWindow and
            // close both use it to add and remove the view.
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        /**
         * Without the permission to show over other apps, its settings page opens instead.
         */
        public void setAsWindow() {
            // canDrawOverlays exists only from Android 6 (M). Below that the permission is granted
            // at install, so the check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
                // starting an activity from a non-Activity context requires a new task.
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            // The view is inflated with no parent because it becomes the root of its own window.
            view = LayoutInflater.from(context).inflate(R.layout.block_confirm, null);
            ((TextView) view.findViewById(R.id.block_message)).setText(context.getString(R.string.incall_block_confirm_msg, callModel.getPhnNumber()));
            view.findViewById(R.id.block_yes).setOnClickListener(v -> {
                BlockHelper.addToBlockList(callModel.getPhnNumber(), context);
                // The number is added to the block list before the call is ended, and only then is
                // the window closed.
                callModel.getCall().disconnect();
                close();
            });
            view.findViewById(R.id.block_no).setOnClickListener(v -> close());
            // From Android 8 (O), apps must use TYPE_APPLICATION_OVERLAY for such windows. Older
            // versions take TYPE_PHONE.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // The window is full width and as tall as its content. With no flags it takes focus
            // and is touch-modal, so touches outside it do not reach the windows behind it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, type, 0, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            windowManager.addView(view, params);
        }

        /**
         * The null check makes a second tap, or a tap on the other button, harmless once the view
         * is gone.
         */
        private void close() {
            if (view != null) {
                windowManager.removeView(view);
                view = null;
            }
        }
    }
}
