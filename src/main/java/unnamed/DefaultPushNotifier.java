/*
 * Builds and posts a system notification for one push message, with the message title (or the app
 * name when empty) as title and its content (or its description when empty) as text. Tapping the
 * notification starts the given intent and dismisses it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.evtanix.plat.android.R;

/**
 * The default notification of a push message that no handler took: tapping it starts the intent.
 */
public class DefaultPushNotifier {

    private static final String CHANNEL = "push";

    public static void show(RemotePushMessage message, Intent intent) {
        Context context = PushContext.get();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification must name a channel, so the "push" channel is created on
        // every call; creating a channel that already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // The id is the hash of the message id's text, so a later message with the same id
        // replaces the earlier notification. The same number as request code keeps each message's
        // PendingIntent apart from the others'.
        int id = String.valueOf(message.getMsgId()).hashCode();
        String title = TextUtils.isEmpty(message.getTitle()) ? context.getString(R.string.app_name) : message.getTitle();
        String text = TextUtils.isEmpty(message.getContent()) ? message.getDescription() : message.getContent();
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }
}
