/*
 * Acts as a tagged helper in which kind decides which fields mean anything. The first constructor
 * fills the controller and context. The second fills a device name, a cast listener and a flag for
 * the stop-casting dialog. The fields of the other kind stay null or false. As an AdViewBinder it
 * binds the dialog's views only when kind is 10.
 */
package com.priletec.shiguang.player.ink;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.cast.OnDeviceActionListener;
import cc.vod.film.R;
import com.priletec.shiguang.player.controller.VodControllerOriginal;
import dialog.AdDialog;
import dialog.AdViewBinder;

/**
 * Two helpers in one: for a controller (kind 6) it holds the controller and its context for the
 * panel messages; for the stop-casting dialog (kind 10) it binds the device name and hands the
 * confirmation to the cast listener.
 */
public final class VodControllerDelegate implements AdViewBinder {
    public final int kind;
    public final Object controller;
    public final Object context;
    public final String deviceName;
    public final OnDeviceActionListener listener;
    /** Passed through by the dialog's callers. */
    public final boolean flag;

    public VodControllerDelegate(VodControllerOriginal controller, Context context, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.context = context;
        this.deviceName = null;
        this.listener = null;
        this.flag = false;
    }

    public VodControllerDelegate(String deviceName, int kind, OnDeviceActionListener listener, boolean flag) {
        this.kind = kind;
        this.controller = null;
        this.context = null;
        this.deviceName = deviceName;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public void bindView(AdDialog dialog, View view) {
        // Any other kind returns here, so a controller-kind delegate given to a dialog binds
        // nothing.
        if (kind != 10) {
            return;
        }
        TextView name = view.findViewById(R.id.tv_device_name);
        name.setText(deviceName);
        // Cancel only closes the dialog; the listener is not told.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so it is already closed when the
            // confirmation is handled.
            dialog.dismiss();
            listener.onConfirm();
        });
    }
}
