// Stand-in for chip-navigation-bar's ChipNavigationBar (com.ismaeldivita.chipnavigation), which is
// not served here: a row of the items of the menu named by app:cnb_menuResource (attrs_stubs.xml),
// the selected one marked, and a listener told the id of each item selected.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChipNavigationBar extends LinearLayout {
    private int selectedId = View.NO_ID;
    private Function1<Integer, Unit> listener;

    public ChipNavigationBar(Context context) {
        this(context, null);
    }

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        // Only the menu attribute is read. The library's other cnb_ attributes, such as its
        // colours, have no effect in this stub.
        int menuRes = a.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        a.recycle();
        if (menuRes != 0) {
            setMenuResource(menuRes);
        }
    }

    private void setMenuResource(int menuRes) {
        PopupMenu popup = new PopupMenu(getContext(), this);
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView chip = new TextView(getContext());
            chip.setTag(item.getItemId());
            // Every chip shows both title and icon in fixed colours, where the library shows only
            // the icon of unselected items and adds the title to the selected one.
            chip.setText(item.getTitle());
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(padding, padding, padding, padding);
            chip.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            chip.setOnClickListener(v -> setItemSelected(item.getItemId(), true));
            addView(chip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mark(chip, false);
        }
    }

    private void mark(View chip, boolean selected) {
        chip.setSelected(selected);
        chip.setBackgroundColor(selected ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
        ((TextView) chip).setTextColor(selected ? Color.rgb(0x0D, 0x47, 0xA1) : Color.GRAY);
    }

    public void setOnItemSelectedListener(Function1<Integer, Unit> listener) {
        this.listener = listener;
    }

    /** Selects (or unselects) the item with this menu id; a new selection is told to the listener. */
    public void setItemSelected(int id, boolean isSelected) {
        int newId = isSelected ? id : (id == selectedId ? View.NO_ID : selectedId);
        if (newId == selectedId) {
            return;
        }
        selectedId = newId;
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i), getChildAt(i).getTag().equals(selectedId));
        }
        if (isSelected && listener != null) {
            listener.invoke(id);
        }
    }
}
