/*
 * Holds the name and value text views of one quotation row, so a recycled row can be filled
 * without looking them up again.
 */
package com.peltafen.zdebug.zquotation;

import com.peltafen.widget.ExtendedTextView;

class QuotationViewHolder {
    final QuotationListAdapter adapter;

    QuotationViewHolder(QuotationListAdapter quotationListAdapter) {
        adapter = quotationListAdapter;
    }

    ExtendedTextView nameView;
    ExtendedTextView valueView;
}
