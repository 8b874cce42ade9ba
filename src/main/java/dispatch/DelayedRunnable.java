/*
 * Posted once the wheel has been laid out. run reads the wheel's measured size, hands it to MyView
 * together with the wheel bitmap and the symbol bitmaps scaled to that size, and then starts and
 * redraws the wheel.
 */
package dispatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.elnetix.treasureofaztecgods.R;
import com.elnetix.treasureofaztecgods.game.GameFragment;
import com.elnetix.treasureofaztecgods.game.MyView;

import java.util.ArrayList;

/** Kind 5: once the wheel has its size, gives it the size, the wheel and symbol bitmaps, and starts it. */
public final class DelayedRunnable implements Runnable {
    public final GameFragment game;
    public final int kind;

    public DelayedRunnable(GameFragment game, int kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MyView wheel = game.bindingFrag.spinIm;
        Resources resources = wheel.getResources();
        // Width and height are only nonzero after layout; createScaledBitmap throws on a zero
        // size.
        Point size = new Point(wheel.getWidth(), wheel.getHeight());
        wheel.setSize(size);
        wheel.setWheel(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.wheel), size.x, size.y, true));
        ArrayList<Bitmap> symbols = new ArrayList<>();
        for (int symbol : wheel.wheelList) {
            // Each symbol is scaled to one eighth of the wheel in each dimension: a 320x320 wheel
            // gives 40x40 symbols. The list keeps the order of wheelList.
            symbols.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, symbol), size.x / 8, size.y / 8, true));
        }
        wheel.setArrayList(symbols);
        // The flag is set only after the size and bitmaps are in place, and invalidate asks for a
        // redraw with them.
        wheel.setStart(true);
        wheel.invalidate();
    }
}
