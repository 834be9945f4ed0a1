/*
 * Adds no behaviour to ApiResponse beyond fixing the url. The POST, reply parsing and callbacks
 * are all inherited.
 */
package app.order.task;

import android.content.Context;
import android.view.ViewGroup;

import net.Urls;

/**
 * Sends the uploaded avatar's name (UPHEAD) to Urls.userLogoUrl and keeps the reply code in
 * resultCode. The context may be null when message is empty.
 */
public class UploadTask extends ApiResponse {

    public UploadTask(String message, Context context, ViewGroup container, String json) {
        super(message, context, container, json, Urls.userLogoUrl);
    }
}
