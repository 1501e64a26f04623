/*
 * Looks up a waiting-node row's views once from the inflated convertView and prepares the
 * notification area for display only. The name and message views are forced onto a single line.
 * The message takes its text size and colour from resources and is centred vertically at the start
 * edge. Callers read the package-visible fields, while topLayout and iconAction stay private.
 */
package com.peltafen.sdriver.main.wait.node;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.alert.AlertLayout;

import unnamed.Dimens;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ViewIdConstants;

class NodeViewHolder {
    TextView nameView;

    AlertLayout notifyView;
    TextView positionView;
    View positionParent;
    ImageView positionImage;
    private View topLayout;
    private View iconAction;
    ExtendedTextView statusView;

    public NodeViewHolder(Context context, View convertView) {
        nameView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.trip_wait_node_name);
        nameView.setSingleLine();
        positionView = (TextView) convertView.findViewById(ViewIdConstants.trip_wait_node_position);

        positionParent = convertView.findViewById(ViewIdConstants.trip_wait_node_position_parent);
        positionImage = (ImageView) convertView.findViewById(ViewIdConstants.trip_wait_node_position_image);

        notifyView = (AlertLayout) convertView.findViewById(ViewIdConstants.trip_wait_node_notify);
        notifyView.getMessageView().setSingleLine();
        notifyView.getMessageView().setTextSizeRes(context, Dimens.font_body_three);
        notifyView.setMessageColor(ColorResources.node_item_notification);

        notifyView.getMessageView().setSingleLine();
        // GravityCompat.START resolves to left or right according to the layout direction.
        notifyView.getMessageView().setGravity(Gravity.CENTER_VERTICAL | GravityCompat.START);
        // Click and focus handling are switched off, so the notification neither reacts to taps
        // nor takes focus; the row around it is left to handle them.
        notifyView.setOnClickListener(null);
        notifyView.setClickable(false);
        notifyView.setFocusable(false);
        notifyView.setFocusableInTouchMode(false);

        topLayout = convertView.findViewById(ViewIdConstants.trip_wait_node_item_top_layout);
        iconAction = convertView.findViewById(ViewIdConstants.trip_wait_node_icon_action);
        statusView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.trip_wait_node_status);
    }
}
