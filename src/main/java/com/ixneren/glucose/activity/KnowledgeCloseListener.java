/*
 * Click listener that ends the KnowledgeActivity it holds by calling finish on it for any click.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class KnowledgeCloseListener
    implements android.view.View.OnClickListener
{

    KnowledgeCloseListener(KnowledgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final KnowledgeActivity activity;
}
