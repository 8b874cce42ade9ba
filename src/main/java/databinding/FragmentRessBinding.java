/*
 * Binds the results screen. inflate is the only way to create one, because the constructor is
 * private: inflate turns fragment_ress into a view, and the constructor looks up each child by id
 * under that root. The fields are final, so a binding always refers to the views of one inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elnetix.treasureofaztecgods.R;

/** The views of fragment_ress that RessFragment uses. */
public final class FragmentRessBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button button;
    public final TextView tVi1;
    public final TextView tVi2;
    public final TextView tVi3;
    public final TextView tVi4;
    public final TextView textView6;

    /**
     * Each lookup returns null if the layout has no view with that id.
     */
    private FragmentRessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.button = rootView.findViewById(R.id.button);
        this.tVi1 = rootView.findViewById(R.id.tVi1);
        this.tVi2 = rootView.findViewById(R.id.tVi2);
        this.tVi3 = rootView.findViewById(R.id.tVi3);
        this.tVi4 = rootView.findViewById(R.id.tVi4);
        this.textView6 = rootView.findViewById(R.id.textView6);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true and parent is non-null, LayoutInflater returns the parent
     * instead of the new layout. The cast and the lookups below expect the layout's own
     * LinearLayout root.
     */
    public static FragmentRessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ress, parent, attachToParent);
        // Throws ClassCastException if the returned view is not a LinearLayout.
        return new FragmentRessBinding((LinearLayout) root);
    }
}
