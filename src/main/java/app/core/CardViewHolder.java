/*
 * Builds and binds a card-style in-app message view. inflateCard inflates the card layout and
 * caches its child views in fields. Only for CARD messages it then fills the title and body, shows
 * or hides the image, and sets up to two action buttons, each wired to the listener mapped to its
 * action key. The getters return those cached views, so they hold values only after inflateCard
 * has run. The dismiss listener is stored and attached to the card root, and the returned layout
 * listener removes itself from the image view's tree observer after its first layout pass.
 */
package app.core;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.firebase.inappmessaging.display.internal.layout.FiamCardView;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

import net.elrilin.relax.sounds.R;

public class CardViewHolder extends ViewRendererBase {
    public FiamCardView cardView;
    public ContentRootView cardContentRoot;
    public ScrollView bodyScroll;
    public Button primaryButton;
    public Button secondaryButton;
    public ImageView imageView;
    public TextView bodyText;
    public TextView titleText;
    public CardMessage message;
    public View.OnClickListener dismissListener;
    /**
     * Created once per holder and returned by every inflateCard call; it detaches itself after one
     * callback.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener();

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public CardViewHolder(ScaledLayoutParams scaledLayoutParams, LayoutInflater layoutInflater, MessageContent messageContent) {
        super(scaledLayoutParams, layoutInflater, messageContent);
    }

    @Override
    @NonNull
    public ScaledLayoutParams getRootModel() {
        return rootModel;
    }

    @Override
    @NonNull
    public View getContentRoot() {
        // Null until inflateCard has run, like the other view getters here.
        return cardContentRoot;
    }

    @Override
    @NonNull
    public View.OnClickListener getClickListener() {
        return dismissListener;
    }

    @Override
    @NonNull
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    @NonNull
    public ViewGroup getCardRoot() {
        return cardView;
    }

    @Override
    @NonNull
    public ViewTreeObserver.OnGlobalLayoutListener inflateCard(Map<CacheKey, View.OnClickListener> map, View.OnClickListener onClickListener) {
        // Inflated with a null parent, so the layout params of the XML root are not applied at
        // this point.
        View viewInflate = inflater.inflate(R.layout.card, null);
        bodyScroll = (ScrollView) viewInflate.findViewById(R.id.body_scroll);
        primaryButton = (Button) viewInflate.findViewById(R.id.primary_button);
        secondaryButton = (Button) viewInflate.findViewById(R.id.secondary_button);
        imageView = (ImageView) viewInflate.findViewById(R.id.image_view);
        bodyText = (TextView) viewInflate.findViewById(R.id.message_body);
        titleText = (TextView) viewInflate.findViewById(R.id.message_title);
        cardView = (FiamCardView) viewInflate.findViewById(R.id.card_root);
        cardContentRoot = (ContentRootView) viewInflate.findViewById(R.id.card_content_root);
        // For other message types the views stay inflated but unbound, and the same layout
        // listener is still returned.
        if (content.messageType.equals(MessageType.CARD)) {
            CardMessage cardMessage = (CardMessage) content;
            message = cardMessage;
            titleText.setText(cardMessage.header.text);
            titleText.setTextColor(Color.parseColor(cardMessage.header.textColor));
            TextElement textElement = cardMessage.body;
            // A missing body element or missing body text hides both the scroll container and the
            // text; 8 is View.GONE and 0 is View.VISIBLE.
            if (textElement == null || textElement.text == null) {
                bodyScroll.setVisibility(8);
                bodyText.setVisibility(8);
            } else {
                bodyScroll.setVisibility(0);
                bodyText.setVisibility(0);
                bodyText.setText(cardMessage.body.text);
                bodyText.setTextColor(Color.parseColor(cardMessage.body.textColor));
            }
            CardMessage cardMessage2 = message;
            // The image view is shown when either a URL or raw image bytes are present.
            if (cardMessage2.imageUrl != null || cardMessage2.imageBytes != null) {
                imageView.setVisibility(0);
            } else {
                imageView.setVisibility(8);
            }
            CardMessage cardMessage3 = message;
            CacheKey cacheKey = cardMessage3.primaryAction;
            CacheKey cacheKey2 = cardMessage3.secondaryAction;
            // The primary action is read without a null check, so a CARD message requires one; the
            // primary button is always made visible.
            bindButton(primaryButton, cacheKey.value);
            Button button = primaryButton;
            // The listener is looked up by the action key itself; a key missing from the map
            // yields null, which leaves the button without a listener.
            View.OnClickListener onClickListener2 = map.get(cacheKey);
            if (button != null) {
                button.setOnClickListener(onClickListener2);
            }
            primaryButton.setVisibility(0);
            // The secondary button appears only when both its action and that action's value
            // exist; otherwise it is hidden.
            if (cacheKey2 != null && cacheKey2.value != null) {
                bindButton(secondaryButton, cacheKey2.value);
                Button button2 = secondaryButton;
                View.OnClickListener onClickListener3 = map.get(cacheKey2);
                if (button2 != null) {
                    button2.setOnClickListener(onClickListener3);
                }
                secondaryButton.setVisibility(0);
            } else {
                secondaryButton.setVisibility(8);
            }
            ScaledLayoutParams scaledLayoutParams = rootModel;
            // The image is bounded by the scaled height and width of the root model.
            imageView.setMaxHeight(scaledLayoutParams.scaledHeight());
            imageView.setMaxWidth(scaledLayoutParams.scaledWidth());
            // Kept so that getClickListener returns the same listener that is given to the card
            // root.
            dismissListener = onClickListener;
            cardView.setDismissListener(onClickListener);
            // The message's own action is bound on the content root through the base class.
            bindContent(cardContentRoot, message.action);
        }
        return layoutListener;
    }

    public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removing itself on the first callback makes this a one-shot listener;
            // removeGlobalOnLayoutListener is the older, deprecated name of
            // removeOnGlobalLayoutListener.
            CardViewHolder.this.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
