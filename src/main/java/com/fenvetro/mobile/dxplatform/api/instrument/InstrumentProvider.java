/*
 * Supplies the fixed identifier 8 through IdentifiedProvider, with one static INSTANCE.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import app.core.IdentifiedProvider;

public class InstrumentProvider implements IdentifiedProvider
{
	public static final InstrumentProvider INSTANCE = new InstrumentProvider();

	@Override
	public int getId()
	{
		return 8;
	}

}
