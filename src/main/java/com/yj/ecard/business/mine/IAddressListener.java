/*
 * Callback interface whose single method signals that adding an address succeeded.
 */
package com.yj.ecard.business.mine;

public interface IAddressListener {

	public void addAddressSuccess();
}
