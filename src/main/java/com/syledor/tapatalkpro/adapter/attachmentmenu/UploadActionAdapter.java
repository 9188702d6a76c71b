/*
 * Builds the list of upload or insert choices for an attachment menu and renders each as a
 * labelled row with an optional theme-dependent icon. The constructor fills the action keys from
 * the requested type, addCameraItems can append camera entries afterwards, and getView maps each
 * stored key to its label and icon. Callers read back the chosen key with getAction at the clicked
 * position.
 */
package com.syledor.tapatalkpro.adapter.attachmentmenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syledor.tapatalkpro.util.ThemeUtil;
import com.syledor.tapatalkpro.util.StringUtil;
import com.tapatalk.memurlarkafecom.R;

import java.util.ArrayList;

public final class UploadActionAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Ordered action keys; a key's index is both its row position and its item id, and getView
     * must recognise each key stored here.
     */
    private ArrayList<String> actions = new ArrayList<String>();
    private String type = "";
    public static String typeGalleryAndCamera = "type_gallery_and_camera";
    public static String typeCamera = "type_camera";
    public static String typeBbcode = "type_bbcode";
    public static String typeUploadImage = "type_upload_image";

    public UploadActionAdapter(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
        // Only three types add entries: typeCamera, or any other string, leaves the list empty
        // until addCameraItems runs. The plain camera entry is added only when
        // StringUtil.hasCamera returns true for the activity.
        if (typeGalleryAndCamera.equals(this.type)) {
            actions.add("action_gallery");
            if (StringUtil.hasCamera(this.activity)) {
                actions.add("action_camera");
            }
        } else if (typeBbcode.equals(this.type)) {
            actions.add("action_bbcode_image");
            actions.add("action_bbcode_url");
        } else if (typeUploadImage.equals(this.type)) {
            actions.add("action_uploadimage_as_image");
            actions.add("action_uploadimage_as_file");
        }
    }

    /**
     * Returns the stored key at the position; an out-of-range position throws from ArrayList.get.
     */
    public final String getAction(int position) {
        return actions.get(position);
    }

    /**
     * Appends after whatever the constructor added and does not check for duplicates, so two calls
     * add the camera rows twice; with add false only the photo row is appended, and nothing is
     * appended when hasCamera returns false.
     */
    public final void addCameraItems(boolean add) {
        if (StringUtil.hasCamera(this.activity)) {
            actions.add("action_camera_photo");
            if (add)
                actions.add("action_camera_video");
        }
    }

    @Override
    public final int getCount() {
        return actions.size();
    }

    @Override
    public final Object getItem(int position) {
        return getAction(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup group) {
        // The inflated root must be a TextView for this cast; the parent is passed only for layout
        // parameters, with attachToRoot false.
        TextView tx = (TextView) LayoutInflater.from(activity)
                .inflate(R.layout.forummenuitem, group, false);
        String actionStr = actions.get(position);
        // Zero means no icon; the bbcode branches keep it at zero, and an unrecognised key leaves
        // both the label empty and the icon unset.
        int res = 0;
        // Gap between icon and text, in pixels as setCompoundDrawablePadding takes it.
        int myOptionPadding = 10;
        String actionName = "";

        // Icons are picked for the light or dark theme
        if ("action_camera".equalsIgnoreCase(actionStr)) {
            actionName = activity.getString(R.string.upload_by_camera);
            res = ThemeUtil.getThemeResId(
                    activity,
                    R.drawable.camera_photo,
                    R.drawable.camera_photo_dark);
        } else if ("action_camera_photo".equalsIgnoreCase(actionStr)) {
            actionName = activity.getString(R.string.upload_by_camera_photo);
            res = ThemeUtil.getThemeResId(
                    activity,
                    R.drawable.camera_photo,
                    R.drawable.camera_photo_dark);
        } else if ("action_camera_video".equalsIgnoreCase(actionStr)) {
            actionName = activity.getString(R.string.upload_by_camera_video);
            res = ThemeUtil.getThemeResId(
                    activity,
                    R.drawable.camera_video,
                    R.drawable.camera_video_dark);
        } else if ("action_gallery".equalsIgnoreCase(actionStr)) {
            actionName = activity.getString(R.string.upload_by_gallery);
            res = ThemeUtil.getThemeResId(
                    activity,
                    R.drawable.gallery,
                    R.drawable.gallery_dark);
        } else if ("action_bbcode_image".equalsIgnoreCase(actionStr)) {
            actionName = " [IMG]";
            tx.setCompoundDrawablePadding(myOptionPadding);
            // Clears any compound drawable the layout may define, since bbcode rows have no icon
            // and the final block skips them because res stays zero.
            tx.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if ("action_bbcode_url".equalsIgnoreCase(actionStr)) {
            actionName = " [URL]";
            tx.setCompoundDrawablePadding(myOptionPadding);
            tx.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if ("action_uploadimage_as_image"
                        .equalsIgnoreCase(actionStr)) {
            actionName = activity.getString(R.string.optimized);
            res = ThemeUtil.getThemeResId(
                    activity,
                    R.drawable.asimageicon,
                    R.drawable.asimageicon_dark);
        } else if ("action_uploadimage_as_file"
                        .equalsIgnoreCase(actionStr)) {
            actionName = activity.getString(R.string.original_size);
            res = ThemeUtil.getThemeResId(
                    activity,
                    R.drawable.asfileicon,
                    R.drawable.asfileicon_dark);
        }
        tx.setText(actionName);
        // The icon goes on the left only when a branch picked a resource id.
        if(res!=0){
			tx.setCompoundDrawablePadding(myOptionPadding);
			tx.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
		}
        return tx;
    }
}
