/*
 * Base row for a chat message. The constructor picks the left or right layout, and initView looks
 * up that layout's views; subclasses override initView to add their bubble into conventLayout.
 * bindData shows the message time and hides the body when no bubble was added. It fills the
 * sender's name and avatar from CacheService, falling back to the sender id and a default picture.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.service.CacheService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A message row: the time line, then the sender's avatar and name beside the bubble
 * (conventLayout), which subclasses fill. A row with an empty bubble shows the time line only.
 */
public class ChatItemHolder extends CommonViewHolder<Object> {
    protected boolean isLeft;
    protected Context mContext;
    protected ViewGroup conventLayout;
    protected View bodyLayout;
    protected TextView timeView;
    protected TextView nameView;
    protected ImageView avatarView;
    private boolean showName;
    /**
     * The name is hidden and the avatar shown until setHolderOption changes them.
     */
    private boolean showAvatar = true;

    public ChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft ? R.layout.chat_item_left_layout : R.layout.chat_item_right_layout);
        this.isLeft = isLeft;
        this.mContext = context;
        // A subclass's initView runs here, before that subclass's own field initialisers. Its view
        // fields must therefore have no initial values, or they would overwrite what initView set.
        initView();
    }

    public void initView() {
        if (isLeft) {
            timeView = (TextView) itemView.findViewById(R.id.chat_left_tv_time);
            bodyLayout = itemView.findViewById(R.id.chat_left_layout_body);
            avatarView = (ImageView) itemView.findViewById(R.id.chat_left_iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.chat_left_tv_name);
            conventLayout = (ViewGroup) itemView.findViewById(R.id.chat_left_layout_content);
        } else {
            timeView = (TextView) itemView.findViewById(R.id.chat_right_tv_time);
            bodyLayout = itemView.findViewById(R.id.chat_right_layout_body);
            avatarView = (ImageView) itemView.findViewById(R.id.chat_right_iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.chat_right_tv_name);
            conventLayout = (ViewGroup) itemView.findViewById(R.id.chat_right_layout_content);
        }
    }

    /**
     * The new options take effect at the next bindData.
     */
    public void setHolderOption(boolean showName, boolean showAvatar) {
        this.showName = showName;
        this.showAvatar = showAvatar;
    }

    @Override
    public void bindData(Object o) {
        AVIMMessage message = (AVIMMessage) o;
        // Formats the millisecond timestamp as month-day and 24-hour time, and builds a new
        // formatter on each bind.
        timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTimestamp())));
        timeView.setVisibility(View.VISIBLE);
        conventLayout.setVisibility(View.VISIBLE);
        // Relies on subclasses having added their view in initView, which runs in the constructor
        // before any bind.
        bodyLayout.setVisibility(conventLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        LeanchatUser user = CacheService.lookupUser(message.getFrom());
        nameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        // Falls back to the raw sender id when the user is not cached or has an empty name.
        nameView.setText(user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : message.getFrom());
        avatarView.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
        // An uncached user or an empty avatar gets the default image, which also replaces a
        // picture left over from the row's previous message.
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView);
        } else {
            avatarView.setImageResource(R.drawable.chat_default_avatar);
        }
    }
}
