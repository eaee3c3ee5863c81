/*
 * Looks up the sender address of one SMS by its row id in the SMS provider and saves it. It then
 * updates the conversation with that address and a cursor supplied by the caller, and subscribes
 * to app events. A missing row, a null cursor or any query error yields an empty address, and the
 * later steps still run with it.
 */
package sms;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import app.core.AppState;
import app.sms.AppUtils;

import extensions.CursorKt;

import kotlin.io.CloseableKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LoadSmsAddressAction extends Lambda implements Function0 {
   public final Context context;
   public final long messageId;
   public final Cursor cursor;

   public LoadSmsAddressAction(Context context, long messageId, Cursor cursor) {
      super(0);
      this.context = context;
      this.messageId = messageId;
      this.cursor = cursor;
   }

   @Override
   public Object invoke() {
      Context context = this.context;
      long messageId = this.messageId;
      Intrinsics.checkNotNullParameter(context, "<this>");
      Uri uri = Telephony.Sms.CONTENT_URI;
      String[] projection = new String[]{"address"};
      String[] selectionArgs = new String[]{String.valueOf(messageId)};
      // any failure while querying or reading falls back to an empty address
      String address = null;
      try {
         // Selects only the address column of the row whose _id equals messageId.
         Cursor query = context.getContentResolver().query(uri, projection, "_id = ?", selectionArgs, null);
         if (query != null) {
            Throwable failure = null;
            try {
               // Only the first matching row is read.
               if (query.moveToFirst()) {
                  address = CursorKt.getStringValue(query, "address");
                  Intrinsics.checkNotNullExpressionValue(address, "cursor.getStringValue(Sms.ADDRESS)");
               }
            } catch (Throwable e) {
               // The failure is recorded so closeFinally can close the cursor without hiding the
               // original exception, which the outer handler then catches.
               failure = e;
               throw e;
            } finally {
               CloseableKt.closeFinally(query, failure);
            }
         }
      } catch (Exception e) {
         address = null;
      }

      if (address == null) {
         address = "";
      }

      AppUtils.saveAddress(this.context, address);
      AppUtils.updateConversation(this.context, address, this.cursor);
      AppState.subscribeEvents();
      return Unit.INSTANCE;
   }
}
