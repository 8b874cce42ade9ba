/*
 * Plays GameActivity through its fragments, from MenuFragment to GameFragment, RessFragment and
 * back. Each fragment is read from the container only after the main looper idles. Bets, card
 * picks and spins are done with button clicks. Random sources are swapped for a fixed stub so the
 * wheel result is known. Looper time is advanced so the wheel animation can finish.
 */
package com.elnetix.treasureofaztecgods.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.elnetix.treasureofaztecgods.AppTestBase;
import com.elnetix.treasureofaztecgods.GameActivity;
import com.elnetix.treasureofaztecgods.R;
import databinding.FragmentGameBinding;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import org.junit.Test;
import org.robolectric.Robolectric;
import ui.CardImageView;

/** The game from the menu through the wheel to the results, as GameActivity runs it. */
public class GameActivityTest extends AppTestBase {
    private GameActivity activity;

    /**
     * Idling first commits any pending fragment transaction before the container is read.
     */
    private Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private Fragment play() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(current() instanceof MenuFragment);
        current().requireView().findViewById(R.id.buttonPlay).performClick();
        return current();
    }

    /**
     * Ignores the bound and always returns value, so the tests choose which symbol comes up.
     */
    private static Random fixed(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** The menu shows and its play button opens the game. */
    @Test
    public void menuOpensGame() {
        assertTrue(play() instanceof GameFragment);
    }

    /** Balance and bet show, the bet stays within 10..balance, six cards fill three columns, a tap picks one. */
    @Test
    public void betsAndCards() {
        GameFragment g = (GameFragment) play();
        FragmentGameBinding b = g.bindingFrag;
        assertEquals("1000", text(g, R.id.tVScore));
        // The bet starts at 10, so minus stays at 10, and plus steps up by 10 to 20.
        b.buttonMinus.performClick();
        assertEquals("10", text(g, R.id.textVBet));
        b.buttonPlus.performClick();
        assertEquals("20", text(g, R.id.textVBet));
        // Two hundred steps would pass 2000, but the bet is capped at the balance of 1000. One
        // minus then gives 990.
        for (int i = 0; i < 200; i++) {
            b.buttonPlus.performClick();
        }
        assertEquals("1000", text(g, R.id.textVBet));
        b.buttonMinus.performClick();
        assertEquals(990, g.valueBet);

        Point p = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(p);
        assertEquals(3, b.gridLayoyt.getColumnCount());
        assertEquals(6, b.gridLayoyt.getChildCount());
        g.cards.get(2).performClick();
        g.cards.get(4).performClick();
        for (int i = 0; i < 6; i++) {
            CardImageView c = g.cards.get(i);
            assertSame(c, b.gridLayoyt.getChildAt(i));
            // Each card is a square whose side is the display width divided by the three columns.
            assertEquals(p.x / 3, c.getWidth());
            assertEquals(p.x / 3, c.getHeight());
            // Picking card 4 after card 2 unpicks card 2, so only one card is ever picked.
            assertEquals(i == 4, c.picked);
        }
        assertEquals(4, g.pickedCard);
    }

    /** Spins with the given symbol coming up; a second tap and a card tap while it turns change nothing. */
    private static void spin(GameFragment g, int symbol, float angle) {
        g.rand = fixed(symbol);
        g.bindingFrag.spinIm.performClick();
        assertFalse(g.wheelIdle);
        // With rand null, a second tap that reached the random source would throw. The tap passes,
        // which shows the wheel ignores taps while turning.
        g.rand = null;
        g.bindingFrag.spinIm.performClick();
        g.cards.get(0).performClick();
        // Four seconds of looper time is enough for the spin animation to settle. Symbol 2 ends at
        // 60° and symbol 0 at 300°.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(g.wheelIdle);
        assertEquals(angle, g.bindingFrag.spinIm.getRotation() % 360, 0.01);
    }

    /** The wheel is set up after layout; it spins only with a pick and a bet within the balance; wins pay 5x. */
    @Test
    public void wheelSpinsAndSettles() {
        GameFragment g = (GameFragment) play();
        MyView w = g.bindingFrag.spinIm;
        assertTrue(w.start && w.getWidth() > 0);
        assertEquals(new Point(w.getWidth(), w.getHeight()), w.size);
        assertEquals(w.getWidth(), w.wheel.getWidth());
        assertEquals(6, w.bitmaps.size());

        // With no card picked, a tap is ignored before rand is used, so the wheel stays idle.
        g.rand = null;
        w.performClick();
        assertTrue(g.wheelIdle);
        g.cards.get(2).performClick();
        // Card 2 matches symbol 2. The bet of 10 pays 5 × 10 = 50, so the balance goes from 1000
        // to 1050.
        spin(g, 2, 60);
        assertEquals("1050", text(g, R.id.tVScore));
        assertEquals("+50", text(g, R.id.tVAddScore));
        // The bet rises to the whole 1050. Symbol 0 misses card 2, so the balance drops to 0.
        for (int i = 0; i < 200; i++) {
            g.bindingFrag.buttonPlus.performClick();
        }
        spin(g, 0, 300);
        assertEquals("0", text(g, R.id.tVScore));
        assertEquals("-1050", text(g, R.id.tVAddScore));
        // With the balance at 0, a tap does not spin.
        w.performClick();
        assertTrue(g.wheelIdle);
    }

    /** The finish button shows the results for the balance; their button goes back to the menu. */
    @Test
    public void finishShowsResultsThenMenu() {
        GameFragment g = (GameFragment) play();
        // The finish button passes the balance to the results screen as argument "K".
        g.valuePoints = 20000;
        g.bindingFrag.button2.performClick();
        Fragment r = current();
        assertEquals(20000, r.requireArguments().getInt("K"));
        assertEquals("1. You 20000", text(r, R.id.tVi1));
        r.requireView().findViewById(R.id.button).performClick();
        assertTrue(current() instanceof MenuFragment);
    }

    /**
     * Builds RessFragment with the balance under "K" and fixes its private random field to 0 by
     * reflection. It joins the five result lines with "|".
     */
    private String rank(int balance) throws Exception {
        RessFragment r = new RessFragment();
        Bundle args = new Bundle();
        args.putInt("K", balance);
        r.setArguments(args);
        Field f = RessFragment.class.getDeclaredField("random");
        f.setAccessible(true);
        f.set(r, fixed(0));
        activity.show(r);
        current();
        String s = text(r, R.id.tVi1);
        for (int id : new int[] {R.id.tVi2, R.id.tVi3, R.id.textView6, R.id.tVi4}) {
            s += "|" + text(r, id);
        }
        return s;
    }

    /** Against the symbols 5000 < 6000 < 10000 the player ranks first, second, third or far below. */
    @Test
    public void ranks() throws Exception {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The rival scores are 10000, 6000 and 5000. A tie places the player below the rival, and
        // a balance equal to the lowest score shows as "20. You" after ". . .".
        assertEquals("1. You 10001|2. Pimiua 10000|3. Pimiua 6000||", rank(10001));
        assertEquals("1. Pimiua 10000|2. You 10000|3. Pimiua 6000||", rank(10000));
        assertEquals("1. Pimiua 10000|2. Pimiua 6000|3. You 6000||", rank(6000));
        assertEquals("1. Pimiua 10000|2. Pimiua 6000|3. Pimiua 5000|. . .|20. You 5000", rank(5000));
    }

    /** While the wheel turns the bet stays and the round cannot end. */
    @Test
    public void lockedWhileTurning() {
        GameFragment g = (GameFragment) play();
        FragmentGameBinding b = g.bindingFrag;
        // The bet is now 20, and card 2 against symbol 0 loses, so the balance is 1000 − 20 = 980.
        b.buttonPlus.performClick();
        g.cards.get(2).performClick();
        g.rand = fixed(0);
        b.spinIm.performClick();
        // The bet buttons and finish are ignored while the wheel turns, so the bet stays 20 and
        // the game fragment stays current.
        b.buttonMinus.performClick();
        b.buttonPlus.performClick();
        b.buttonPlus.performClick();
        b.button2.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertSame(g, current());
        assertEquals("980", text(g, R.id.tVScore));
    }
}
