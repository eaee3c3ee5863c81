/*
 * Loads the first attachment of a message as a square, center-cropped bitmap through Glide, then
 * posts a NotificationTask to the main thread with that bitmap. Any failure while loading leaves
 * the bitmap null, and the notification is still posted, just without the image.
 */
package sms;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.Message;
import com.velmelix.smsmessenger.iosmessages.messageiphone.model.MessageAttachment;

import notification.NotificationTask;

import com.bumptech.glide.request.FutureTarget;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoadAttachmentBitmapAction extends Lambda implements Function0 {
   public final Context context;
   public final Message message;
   public final int size;
   public final String title;

   public LoadAttachmentBitmapAction(Context context, Message message, int size, String title) {
      super(0);
      this.context = context;
      this.message = message;
      this.size = size;
      this.title = title;
   }

   @Override
   public Object invoke() {
      Bitmap bitmap = null;
      try {
         RequestManager requestManager = Glide.with(this.context);
         RequestBuilder<Bitmap> builder = requestManager.asBitmap();
         MessageAttachment attachment = this.message.attachment;
         Intrinsics.checkNotNull(attachment);
         // Only element 0 of the attachment list is used. A null attachment or an empty list
         // throws, is caught below, and gives no image.
         RequestBuilder request = builder.load(attachment.attachments.get(0).getUri()).centerCrop();
         int size = this.size;
         // Requests size by size pixels; for example, size 128 gives a 128x128 bitmap after center
         // cropping. The get call then blocks this thread until the load finishes or fails.
         FutureTarget target = request.submit(size, size);
         bitmap = (Bitmap) target.get();
      } catch (Exception e) {
      }

      // A Handler on the main looper moves the notification work to the UI thread, whichever
      // thread invoke ran on.
      Handler handler = new Handler(Looper.getMainLooper());
      Context context = this.context;
      String title = this.title;
      Message message = this.message;
      handler.post(new NotificationTask(context, title, message, bitmap));
      return Unit.INSTANCE;
   }
}
