/*
 * Turns a forum ad campaign into a tracking URL and opens it: each method asks ApiUrls for a URL
 * keyed by the forum id and the campaign's id, then passes it to UrlActions.openUrl with the
 * stored context.
 */
package com.syledor.tapatalkpro.ads;

import android.content.Context;

import com.syledor.tapatalkpro.action.ActionListener;
import com.syledor.tapatalkpro.action.UrlActions;
import com.syledor.tools.net.ApiUrls;

public final class AdCampaignHandler {

    private Context context;

    public AdCampaignHandler(Context context) {
        this.context = context;
    }

    public final void openCampaignUrl(int tfid, ForumAdCampaign campaign,
            ActionListener actionListener) {
        // Opens the impression URL, while openCampaignAltUrl opens the click URL for the same
        // campaign.
        String impressionUrl = ApiUrls.getAdImpressionUrl(context, tfid, campaign.getId());
        UrlActions.openUrl(context, impressionUrl, null);
    }

    public final void openCampaignAltUrl(int tfid, ForumAdCampaign campaign,
            ActionListener actionListener) {
        String clickUrl = ApiUrls.getAdClickUrl(context, tfid, campaign.getId());
        UrlActions.openUrl(context, clickUrl, null);
    }
}
