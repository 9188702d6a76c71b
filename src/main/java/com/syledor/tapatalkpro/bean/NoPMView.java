/*
 * Inflates the nopmlayout view shown where there are no private messages. The static method and
 * the two-argument getItemView both inflate it and put the given message in message_text. The
 * overridden one-argument getItemView returns the layout with its text left untouched. Each call
 * inflates a new view with no parent.
 */
package com.syledor.tapatalkpro.bean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tapatalk.memurlarkafecom.R;

import java.io.Serializable;

public class NoPMView extends BaseItemView implements Serializable {

    public static View getItemLoadView(Activity context, String message) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.nopmlayout, null);
        ((TextView) view.findViewById(R.id.message_text)).setText(message);
        return view;
    }

    @Override
    public View getItemView(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.nopmlayout, null);
        return view;
    }

    public View getItemView(Activity context, String message) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.nopmlayout, null);
        ((TextView) view.findViewById(R.id.message_text)).setText(message);
        return view;
    }
}
