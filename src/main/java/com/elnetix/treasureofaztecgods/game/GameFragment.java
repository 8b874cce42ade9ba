/*
 * Runs a small card-and-wheel game screen. onCreateView resolves every required child view into a
 * FragmentGameBinding and fails fast if any is missing. onViewCreated then wires the bet, score
 * and spin controls to shared listener classes that receive this fragment, and fills a 3-column
 * grid with one square CardImageView per symbol. The score, bet and pick fields are public so
 * those listeners can read and change them, and showScorePopup animates a score change.
 */
package com.elnetix.treasureofaztecgods.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import com.elnetix.treasureofaztecgods.R;

import databinding.FragmentGameBinding;

import dispatch.DelayedRunnable;

import java.util.ArrayList;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import ui.ButtonClick;
import ui.CardImageView;
import ui.GameClick;
import ui.MenuClick;

import androidx.viewbinding.ViewBindings;

public final class GameFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public FragmentGameBinding bindingFrag;
    public Point screenSize;
    public Random rand;
    public ArrayList<CardImageView> cards = new ArrayList<>();
    /**
     * The score starts at 1000 and the bet at 10; both are shown as text in onViewCreated.
     */
    public int valuePoints;
    /**
     * Starts at -1 and is not changed inside this class.
     */
    public int pickedCard;
    public int valueBet;
    public boolean wheelIdle;
    public final int[] symbols;
    public final int symbolCount;

    public GameFragment() {
        this.screenSize = new Point();
        this.rand = new Random();
        valuePoints = 1000;
        pickedCard = -1;
        this.valueBet = 10;
        this.wheelIdle = true;
        // Card order, and each card's view id and tag, come from this array: card i has view id i
        // and its drawable resource as its tag.
        this.symbols = new int[]{
                R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3, R.drawable.ic_4,
                R.drawable.ic_5, R.drawable.ic_6
        };
        this.symbolCount = this.symbols.length;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(
                R.layout.fragment_game,
                container,
                false
        );
        // id always holds the view looked up last, so the exception below names the first missing
        // view.
        int id = R.id.button2;
        Button button2 = ViewBindings.findChildViewById(view, R.id.button2);
        if (button2 != null) {
            id = R.id.buttonMinus;
            Button buttonMinus = ViewBindings.findChildViewById(view, R.id.buttonMinus);
            if (buttonMinus != null) {
                id = R.id.buttonPlus;
                if (ViewBindings.findChildViewById(view, R.id.buttonPlus) != null) {
                    id = R.id.gridLayoyt;
                    GridLayout gridLayoyt = ViewBindings.findChildViewById(view, R.id.gridLayoyt);
                    if (gridLayoyt != null) {
                        id = R.id.imageView;
                        if (ViewBindings.findChildViewById(view, R.id.imageView) != null) {
                            id = R.id.spinIm;
                            MyView spinIm = ViewBindings.findChildViewById(view, R.id.spinIm);
                            if (spinIm != null) {
                                id = R.id.tVAddScore;
                                TextView tVAddScore = ViewBindings.findChildViewById(view, R.id.tVAddScore);
                                if (tVAddScore != null) {
                                    id = R.id.tVScore;
                                    TextView tVScore = ViewBindings.findChildViewById(view, R.id.tVScore);
                                    if (tVScore != null) {
                                        id = R.id.textVBet;
                                        TextView textVBet = ViewBindings.findChildViewById(view, R.id.textVBet);
                                        if (textVBet != null) {
                                            id = R.id.textView;
                                            // buttonPlus, imageView and textView are only checked
                                            // for presence; they are not passed to the binding
                                            // constructor.
                                            if (ViewBindings.findChildViewById(view, R.id.textView) != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                this.bindingFrag = new FragmentGameBinding(root, button2, buttonMinus,
                                                        gridLayoyt, spinIm, tVAddScore, tVScore, textVBet);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.screenSize = new Point();
        // The display width sizes the cards, so it must be read before the loop below.
        this.requireActivity().getWindowManager().getDefaultDisplay().getSize(this.screenSize);
        FragmentGameBinding binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.button2.setOnClickListener(new GameClick(this, 0));

        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.tVScore.setText(String.valueOf(this.valuePoints));

        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.textVBet.setText(String.valueOf(this.valueBet));

        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.buttonPlus.setOnClickListener(new MenuClick(this, 0));

        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.buttonMinus.setOnClickListener(new ButtonClick(this, 0));

        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        // The column count must be set before the loop, because each card's width and height are
        // divided by it.
        binding.gridLayoyt.setColumnCount(3);

        int count = this.symbolCount;
        int index = 0;

        while (index < count) {

            int x = index++;
            Context context = this.getContext();
            CardImageView card = null;
            // getContext() is null once the fragment is detached; then no card is built for this
            // index.
            if (context != null) {
                card = new CardImageView(context);
            }
            if (card != null) {
                card.setId(x);
                card.setTag(Integer.valueOf(this.symbols[x]));
                card.setPicked(false);
                card.setImageResource(this.symbols[x]);
            }

            if (card != null) {
                int width = this.screenSize.x;
                FragmentGameBinding cardBinding = this.bindingFrag;
                Intrinsics.checkNotNull(cardBinding);
                width /= cardBinding.gridLayoyt.getColumnCount();

                // Height also uses the screen width, so cells are square: a 1080 px wide screen
                // with 3 columns gives 360×360 cards, and 6 symbols fill 2 rows.
                int height = this.screenSize.x;
                cardBinding = this.bindingFrag;
                Intrinsics.checkNotNull(cardBinding);
                height /= cardBinding.gridLayoyt.getColumnCount();
                card.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }

            if (card != null) {
                card.setOnClickListener(new GameClick(this, 1));
            }

            if (card != null) {
                this.cards.add(card);
            }

            binding = this.bindingFrag;
            Intrinsics.checkNotNull(binding);
            binding.gridLayoyt.addView(card);
        }

        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        // post() defers the runnable until spinIm is attached and laid out.
        binding.spinIm.post(new DelayedRunnable(this, 5));
        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.spinIm.setOnClickListener(new ButtonClick(this, 1));
    }

    /**
     * Shows text followed by score as a popup that fades out; for example, ("+", 50) shows "+50".
     */
    public final void showScorePopup(int score, String text) {
        FragmentGameBinding binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        // Resetting Y and alpha first makes a repeated call restart from a visible position
        // instead of from the faded end state of the last animation.
        binding.tVAddScore.setY(0.0F);
        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.tVAddScore.setText(Intrinsics.stringPlus(text, Integer.valueOf(score)));
        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        binding.tVAddScore.setAlpha(1.0F);
        binding = this.bindingFrag;
        Intrinsics.checkNotNull(binding);
        // Fades to fully transparent while drifting 30 px upward over 2 seconds.
        binding.tVAddScore.animate().alpha(0.0F).translationY(0.0F - 30).setDuration(2000L).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
