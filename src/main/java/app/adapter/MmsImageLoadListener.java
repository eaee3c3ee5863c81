/*
 * Glide request listener for one attachment image inside a message row. On success it returns
 * false, so Glide places the drawable on the target itself. On failure it hides the row's play
 * outline and removes this attachment's view from the attachments holder. It then returns false so
 * Glide still runs its usual failure handling.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class MmsImageLoadListener implements RequestListener<Drawable> {
    public final View itemView;
    public final View attachmentView;

    public MmsImageLoadListener(View itemView, View attachmentView) {
        this.itemView = itemView;
        this.attachmentView = attachmentView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Both lookups expect the ids to exist in itemView; findViewById returns null for a
        // missing id, and the calls after it would then throw.
        View playOutline =
                itemView.findViewById(com.velmelix.smsmessenger.iosmessages.messageiphone.R.id.thread_message_play_outline);
        playOutline.setVisibility(View.GONE);
        ((LinearLayout) itemView.findViewById(com.velmelix.smsmessenger.iosmessages.messageiphone.R.id.thread_mesage_attachments_holder))
                .removeView(attachmentView);
        return false;
    }
}
