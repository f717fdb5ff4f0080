/*
 * Builds the recent-conversation list by pairing each Room, which gives the last message, its time
 * and the unread count, with the RecentConvInfo whose convId matches the room's conversation id,
 * which gives the name, avatar and silent flag. The row count comes from rooms alone. getView
 * clears the recycled row, searches convs for the match and fills the row from the first match,
 * loading person avatars through Universal Image Loader and using a fixed icon for groups.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.controller.MessageHelper;
import com.avoscloud.leanchatlib.model.Room;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvara.intrasame.R;
import com.telvara.intrasame.model.RecentConvInfo;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.intrasame.widget.DateSpanFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

public class RecentConvAdapter extends BaseAdapter {
  private Gson gson = new GsonBuilder().create();

  /**
   * rooms sets the number and order of rows, and a null list gives zero rows.
   */
  private List<Room> rooms;
  /**
   * convs is searched from the start for every row, so it must be non-null whenever rooms has
   * rows; null entries and entries with a null convId are skipped.
   */
  private List<RecentConvInfo> convs;
  private LayoutInflater inflater;
  private Context context;

  private ImageLoader imageLoader;
  /**
   * avatarOptions shows yuanfen_photo_small when a load fails, while plainOptions has no fallback
   * image.
   */
  private DisplayImageOptions avatarOptions;
  private DisplayImageOptions plainOptions;

  public RecentConvAdapter(Context context, List<Room> rooms, List<RecentConvInfo> convs) {
    this.context = context;
    this.rooms = rooms;
    this.convs = convs;

    inflater = LayoutInflater.from(context);

    imageLoader = ImageLoader.getInstance();

    // Both option sets cache in memory and on disk, honour EXIF orientation, and decode as
    // RGB_565, which uses 2 bytes per pixel instead of the 4 of ARGB_8888.
    avatarOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .showImageOnFail(R.drawable.yuanfen_photo_small)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    plainOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
  }

  @Override
  public int getCount() {
    return (rooms != null) ? rooms.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    // getItem returns null for every position, so callers that need the room must read rooms
    // directly.
    return null;
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    RecentConvViewHolder holder = null;
    // A row is inflated and given a holder only when there is no view to recycle; a recycled view
    // gets its holder back from the tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.chat_list_item, null);
      holder = new RecentConvViewHolder(convertView);

      convertView.setTag(holder);
    } else {
      holder = (RecentConvViewHolder) convertView.getTag();
    }

    // A recycled row is emptied first, its pending avatar load included, so a room with no
    // matching conv shows nothing of the room the row showed before.
    imageLoader.cancelDisplayTask(holder.avatarView);
    holder.avatarView.setImageDrawable(null);
    holder.nameView.setText("");
    holder.alarmIcon.setVisibility(View.GONE);
    holder.unreadView.setVisibility(View.INVISIBLE);
    holder.lastMsgView.setText("");
    holder.lastTimeView.setText("");

    // This is a linear scan over convs for each row. The first conv whose convId equals the room's
    // conversation id wins, and break ends the search, so later duplicates are ignored. With no
    // match, the row stays as the reset above left it.
    for (int i = 0; i < convs.size(); i++) {
      if (convs.get(i) != null && convs.get(i).convId != null && convs.get(i).convId.equals(
          rooms.get(position).getConversationId())) {
        if (convs.get(i).isGroup) {
          // Group conversations use a fixed drawable rather than a network avatar.
          holder.avatarView.setImageResource(R.drawable.group_recent_icon);
        } else {
          // Person avatars load from a small-image URL built from convAvatar, and avatarOptions
          // supplies the failure image.
          String smallPhoto = ImageUtils.buildSmallUrlWithSuffix(convs.get(i).convAvatar);
          imageLoader.displayImage(smallPhoto, holder.avatarView, avatarOptions);
        }

        holder.nameView.setText(convs.get(i).convName);
        // Silent conversations show the alarm-off icon; for the others, GONE removes the icon from
        // the layout.
        holder.alarmIcon.setVisibility(convs.get(i).isSilent ? View.VISIBLE : View.GONE);

        CharSequence lastMsg = "";
        // Only an AVIMTypedMessage gets an outline. A last message of any other type, or a null
        // one, fails instanceof and leaves the preview empty.
        if (rooms.get(position).getLastMessage() instanceof AVIMTypedMessage) {
          AVIMTypedMessage m = (AVIMTypedMessage) rooms.get(position).getLastMessage();
          lastMsg = MessageHelper.outlineOfMsg(m);
        }
        // getLastModifyTime() is taken as epoch milliseconds to build the Date that
        // DateSpanFormatter formats.
        String lastTime =
            DateSpanFormatter.formatRelativeTime(new Date(rooms.get(position).getLastModifyTime()));

        // An unread count above zero is shown as text, for example 3 becomes "3". A count of zero
        // keeps the badge's space with INVISIBLE.
        if (rooms.get(position).getUnreadCount() > 0) {
          holder.unreadView.setVisibility(View.VISIBLE);
          holder.unreadView.setText(rooms.get(position).getUnreadCount() + "");
        } else {
          holder.unreadView.setVisibility(View.INVISIBLE);
        }

        holder.lastMsgView.setText(lastMsg);
        holder.lastTimeView.setText(lastTime);

        break;
      }
    }

    return convertView;
  }

  /**
   * Caches the row's views once at inflation, so a recycled row skips the findViewById lookups.
   */
  static class RecentConvViewHolder {
    CircleImageView avatarView;
    TextView nameView;
    ImageView alarmIcon;
    TextView lastTimeView;
    TextView lastMsgView;
    TextView unreadView;
    View sepLine;

    RecentConvViewHolder(View itemView) {
      this.avatarView = (CircleImageView) itemView.findViewById(R.id.user_avatar);
      this.nameView = (TextView) itemView.findViewById(R.id.user_name);
      this.alarmIcon = (ImageView) itemView.findViewById(R.id.alarm_off);
      this.lastTimeView = (TextView) itemView.findViewById(R.id.last_time);
      this.lastMsgView = (TextView) itemView.findViewById(R.id.last_msg);
      this.unreadView = (TextView) itemView.findViewById(R.id.unread_num);
      this.sepLine = itemView.findViewById(R.id.sep_line);
    }
  }
}
