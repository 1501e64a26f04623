/*
 * Dialog that shows one quotation's formula and two sample price tables, plus an input that prices
 * any distance. newInstance stores the quotation on the fragment and puts only the title and
 * layout ids in the arguments. onContentReady sets mainActivity, which the click handlers and
 * toasts use. setupContent wires the calculator and then, when a quotation is present, splits its
 * formula on spaces to fill three labels. It also builds a fixed-distance price table and a
 * waiting-price table from the quotation's waiting rule, both shown through
 * QuotationDetailAdapter.
 */
package com.peltafen.zdebug.zquotation;

import unnamed.PreferenceStore;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ImageEditTextLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.Quotation;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.ValuePair;
import unnamed.ViewIdConstants;

public class ShowQuotationDetailFragment extends AbstractDialogFragment {
    MainActivity mainActivity;
    Quotation quotation;

    public static ShowQuotationDetailFragment newInstance(Quotation quotation) {
        ShowQuotationDetailFragment fragment = new ShowQuotationDetailFragment();
        
        Bundle args = createArguments(StringResourceIds.setting_config_value, LayoutIds.zdebug_quotation_detail_fragment);
        
        // The quotation lives in a field, not in the arguments Bundle, so a fragment that the
        // system recreates has a null quotation.
        fragment.quotation = quotation;
        fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    public void onContentReady(View fragmentView) {
        super.onContentReady(fragmentView);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void setupContent(View fragmentView) {
        //create distance input, calc button
        final ImageEditTextLayout inputDistance = (ImageEditTextLayout) fragmentView.findViewById(ViewIdConstants.z_quotation_input_distance);
        inputDistance.hideValueImage();

        inputDistance.getValueImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDistance.getEditText().setText("");
            }
        });
        fragmentView.findViewById(ViewIdConstants.z_quotation_calc_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from parsing the input or pricing the distance is caught below
                    // and shown as a toast.
                    float distance = CollectionUtils.safeParseFloat(inputDistance.getText().trim());
                    float money = quotation.calculateDistancePrice(distance);
                    new SimpleDialogBuilder().setMessage("Tổng tiền: " + money).show(mainActivity);
                } catch (Exception e) {
                    ToastUtils.showSimple(mainActivity, "Nhập sai dữ liệu khoảng cách");
                }
            }
        });

        //Show Chi tiết formula
        if (quotation == null) {
            // Without a quotation the calculator stays wired, but no formula labels or tables are
            // filled.
            return;
        }
        ((TextView) fragmentView.findViewById(ViewIdConstants.ShowQuotationDetailFragment_formula)).setText(quotation.formula + "\n" + quotation.title);

        // price tables
        try {
            // Runs with the stored server time before any price below is computed.
            quotation.applyTime(PreferenceStore.getServerTime());
            // The formula needs at least three space-separated parts: part 0 fills the congthuc
            // view, part 1 the giocho view and part 2 the buocnhay view. With fewer parts the
            // array access throws, and the catch at the end of this block handles it.
            String[] array = quotation.formula.split(" ");
            ((TextView) fragmentView.findViewById(ViewIdConstants.ShowQuotationDetailFragment_buocnhay)).setText(array[2].trim());
            ((TextView) fragmentView.findViewById(ViewIdConstants.ShowQuotationDetailFragment_congthuc)).setText(array[0].trim());


            // price by distance
            ListView listview = (ListView) fragmentView.findViewById(ViewIdConstants.lst_value);
            // The sample distances are fixed and not sorted, and each pair holds a distance with
            // its computed price.
            List<ValuePair> listData = new ArrayList<>();
            listData.add(new ValuePair(80, quotation.calculateDistancePrice(80f)));
            listData.add(new ValuePair(100, quotation.calculateDistancePrice(100f)));
            listData.add(new ValuePair(1100, quotation.calculateDistancePrice(1100f)));
            listData.add(new ValuePair(17500, quotation.calculateDistancePrice(17500f)));
            listData.add(new ValuePair(22000, quotation.calculateDistancePrice(22000f)));
            listData.add(new ValuePair(50600, quotation.calculateDistancePrice(50600f)));
            listData.add(new ValuePair(32900, quotation.calculateDistancePrice(32900f)));
            listData.add(new ValuePair(33400, quotation.calculateDistancePrice(33400f)));

            listview.setAdapter(new QuotationDetailAdapter(this, mainActivity, listData));
            UiUtils.setListViewHeight(listview);


            //gio cho
            ((TextView) fragmentView.findViewById(ViewIdConstants.ShowQuotationDetailFragment_giocho)).setText(array[1].trim());
            ListView giochoListview = (ListView) fragmentView.findViewById(ViewIdConstants.lst_value_giocho);
            List<ValuePair> listData2 = new ArrayList<>();
            
            // The waiting times come from the rule. For example, firstBreak 5, interval 3 and
            // stepCount 4 give rows for 2, 5, 8, 11, 13 and 26.
            listData2.add(new ValuePair(2, quotation.calculateWaitingPrice(2)));
            listData2.add(new ValuePair(quotation.waitingRule.firstBreak, quotation.calculateWaitingPrice(quotation.waitingRule.firstBreak)));
            int from = quotation.waitingRule.firstBreak + quotation.waitingRule.interval;
            listData2.add(new ValuePair(from, quotation.calculateWaitingPrice(from)));
            from += (quotation.waitingRule.stepCount - 1);
            listData2.add(new ValuePair(from, quotation.calculateWaitingPrice(from)));
            
            from += 2;
            listData2.add(new ValuePair(from, quotation.calculateWaitingPrice(from)));
            // Doubles the current time instead of adding a fixed step.
            from += from;
            listData2.add(new ValuePair(from, quotation.calculateWaitingPrice(from)));

            giochoListview.setAdapter(new QuotationDetailAdapter(this, mainActivity, listData2));
            UiUtils.setListViewHeight(giochoListview);

        } catch (Exception e) {
            // Any failure here, such as a short formula, a null waitingRule or a pricing
            // exception, stops the table setup. A table whose adapter was already set stays on
            // screen.
            ToastUtils.showSimple(mainActivity, "Không khởi tạo được bảng giá");
        }

    }
}
