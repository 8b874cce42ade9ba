/*
 * Keeps the picked flag and the background in step: setPicked sets an opaque white background for
 * a picked card and a fully transparent one otherwise.
 */
package ui;

import android.content.Context;
import android.widget.ImageView;

/** A symbol card of the game; a picked card stands on a white ground. */
public final class CardImageView extends ImageView {
    public boolean picked;

    public CardImageView(Context context) {
        super(context);
    }

    public final void setPicked(boolean picked) {
        this.picked = picked;
        setBackgroundColor(picked ? 0xFFFFFFFF : 0x00000000);
    }
}
