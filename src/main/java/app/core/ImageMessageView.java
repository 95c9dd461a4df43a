/*
 * Binds a Firebase in-app image message to its layout. inflate loads the image layout, keeps
 * references to the root frame, content root, image view and collapse button, and caps the image
 * size from the layout config. For image-only messages it shows or hides the image and attaches
 * the action's listener. Both the frame and the collapse button get the dismiss listener. The
 * getters return those views, which stay null until inflate has run.
 */
package app.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.firebase.inappmessaging.display.internal.layout.FiamFrameLayout;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

import net.elrilin.relax.sounds.R;

public class ImageMessageView extends MessageBindingWrapper {

    public ViewGroup contentRoot;

    public FiamFrameLayout frameLayout;

    public Button collapseButton;

    public ImageView imageView;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ImageMessageView(LayoutConfig layoutConfig,
                            LayoutInflater layoutInflater, DisplayMessage message) {
        super(layoutConfig, layoutInflater, message);
    }

    @NonNull
    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @NonNull
    @Override
    public ViewGroup getRootView() {
        return frameLayout;
    }

    @NonNull
    @Override
    public View getContentView() {
        return contentRoot;
    }

    @Override
    @Nullable
    public ViewTreeObserver.OnGlobalLayoutListener inflate(
            Map<CacheKey, View.OnClickListener> listenerMap,
            View.OnClickListener dismissListener) {
        // Inflated with a null parent, so the root receives no layout params from a container.
        View v = inflater.inflate(R.layout.image, null);

        frameLayout = v.findViewById(R.id.image_root);
        contentRoot = v.findViewById(R.id.image_content_root);
        imageView = v.findViewById(R.id.image_view);
        collapseButton = v.findViewById(R.id.collapse_button);

        // Caps come from the layout config, so one layout can fit different screen sizes.
        imageView.setMaxHeight(config.getMaxImageHeight());
        imageView.setMaxWidth(config.getMaxImageWidth());

        // Only IMAGE_ONLY messages get visibility and click handling here. Other types keep the
        // layout's defaults.
        if (message.messageType.equals(MessageType.IMAGE_ONLY)) {
            final ImageDisplayMessage imageMessage = (ImageDisplayMessage) message;
            ImageView imageView = this.imageView;

            final ImageData image = imageMessage.imageData;
            // Example: no image data, or an imageUrl of "", gives GONE. Any non-empty URL gives
            // VISIBLE.
            imageView.setVisibility(
                    (image == null || TextUtils.isEmpty(image.imageUrl)) ? View.GONE : View.VISIBLE);
            // The listener is looked up by the message's action. If the map has no entry for it,
            // null is passed and the image gets no click listener.
            imageView.setOnClickListener(listenerMap.get(imageMessage.action));
        }

        frameLayout.setDismissListener(dismissListener);
        collapseButton.setOnClickListener(dismissListener);

        // No global layout listener is needed for this layout, so null is returned.
        return null;
    }
}
