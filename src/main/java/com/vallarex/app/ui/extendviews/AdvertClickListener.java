/*
 * Handles a tap on the advert banner: type 1 opens the advert URL in a viewer, type 2 opens the
 * package's store page with the URL as fallback, and any other type does nothing.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

import com.vallarex.service.store.model.Advert;

class AdvertClickListener implements View.OnClickListener
{
	final AdvertResponseHandler owner;
	final Advert advert;
	
	AdvertClickListener(AdvertResponseHandler owner,Advert advert)
	{
		this.owner = owner;
		this.advert = advert;
	}
	
	@Override
	public void onClick(View v)
	{
		if(advert.getType()==1)
			owner.owner.openUri(advert.getUrl());
		else if(advert.getType()==2)
			owner.owner.openMarket(advert.getPackageName(),advert.getUrl());
	}
}
