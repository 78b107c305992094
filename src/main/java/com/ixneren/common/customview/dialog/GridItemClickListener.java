/*
 * Toggles the selection of the tapped grid item in the dialog's IllStatusAdapter by its position;
 * the dialog's getText later reads the resulting selection.
 */
package com.ixneren.common.customview.dialog;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

    final SelectIllDialog dialog;

    GridItemClickListener(SelectIllDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        dialog.adapter.toggleItem(position);
    }

}
