package com.evnoto.supplier.callback;

import com.evnoto.supplier.view.AddressSelector;

/**
 * A pick in the address selector: tabPosition 0/1/2 is province/city/district, itemPosition the
 * index in the list last given to setCities.
 */
public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface cityInterface, int tabPosition, int itemPosition);
}
