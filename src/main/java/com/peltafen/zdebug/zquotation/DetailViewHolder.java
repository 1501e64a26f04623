/*
 * Holds the name and value text views of one detail row so a recycled row skips repeated view
 * lookups.
 */
package com.peltafen.zdebug.zquotation;

import com.peltafen.widget.ExtendedTextView;

class DetailViewHolder {
    final QuotationDetailAdapter adapter;

    DetailViewHolder(QuotationDetailAdapter quotationDetailAdapter) {
        adapter = quotationDetailAdapter;
    }

    ExtendedTextView nameView;
    ExtendedTextView valueView;
}
