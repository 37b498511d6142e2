package com.dradefen.mature.cougar.ui.ada;

import android.content.Context;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.ui.ent.CupidEnt;

import java.util.List;

/**
 * Cupid picks for the horizontal strip (one card per snap): the grid's rows and taps, in the card layout.
 */
public class F4CupidAda extends F3CupidAda {

    public F4CupidAda(Context context, List<CupidEnt.DataDTO.ListDTO> list) {
        super(context, list, R.layout.item_cupid_card);
    }
}
