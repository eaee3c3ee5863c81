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

import target.SizeTarget;

import cache.CacheStrategy;

import core.Unit;

import phone.PhoneNormalizer;

import intrinsics.Intrinsics;

import function.Action;

import lambda.ContinuationBase;

/**
 * Loads the message attachment as a size-by-size bitmap and posts a notification with it.
 */
public final class LoadAttachmentBitmapAction extends ContinuationBase implements Action {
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
      // Any failure, including a null attachment rejected by checkNotNull, leaves bitmap null. The
      // notification is still posted, just without an image.
      try {
         RequestManager requestManager = Glide.with(this.context);
         RequestBuilder builder = new RequestBuilder<>(requestManager.p, requestManager, Bitmap.class, requestManager.q).a(RequestManager.z);
         MessageAttachment attachment = this.message.attachment;
         Intrinsics.checkNotNull(attachment);
         RequestBuilder request = (RequestBuilder) builder.E(PhoneNormalizer.normalize(attachment.uri).value()).c();
         int size = this.size;
         SizeTarget target = new SizeTarget<>(size, size);
         request.B(target, target, request, CacheStrategy.DEFAULT);
         bitmap = (Bitmap) target.get();
      } catch (Exception e) {
      }

      // Posting to the main looper runs NotificationTask on the main thread, whichever thread
      // invoke ran on.
      Handler handler = new Handler(Looper.getMainLooper());
      Context context = this.context;
      String title = this.title;
      Message message = this.message;
      handler.post(new NotificationTask(context, title, message, bitmap));
      return Unit.INSTANCE;
   }
}
