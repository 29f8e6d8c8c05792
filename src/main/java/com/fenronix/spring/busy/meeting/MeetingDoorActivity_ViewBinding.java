/*
 * Wires MeetingDoorActivity's view fields to layout views by id and releases them again. The
 * constructor first lets the base binding run, then looks up each id in the source view. Each
 * lookup fails with the given field description if the view is missing or, for typed lookups, of
 * the wrong class. unbind is meant to run once: it nulls every field, then delegates to the base
 * binding.
 */
package com.fenronix.spring.busy.meeting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class MeetingDoorActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; it also marks whether the bindings are still
     * active.
     */
    private MeetingDoorActivity target;

    public MeetingDoorActivity_ViewBinding(MeetingDoorActivity target, View source) {
        super( target, source );
        this.target = target;
        target.findMeetingView = Utils.findRequiredView( source, R.id.find_meeting_view,
                "field 'findMeetingView'" );
        target.meetingAddress = Utils.findRequiredViewAsType( source, R.id.meeting_address,
                "field 'meetingAddress'", TextView.class );
        target.meetingAddressRoot = Utils.findRequiredViewAsType( source,
                R.id.meeting_address_root, "field 'meetingAddressRoot'", RelativeLayout.class );
        target.meetingStarttime = Utils.findRequiredViewAsType( source,
                R.id.meeting_starttime, "field 'meetingStarttime'", TextView.class );
        target.meetingStarttimeRoot = Utils.findRequiredViewAsType( source,
                R.id.meeting_starttime_root, "field 'meetingStarttimeRoot'", RelativeLayout.class );
        target.meetingTotaltime = Utils.findRequiredViewAsType( source,
                R.id.meeting_totaltime, "field 'meetingTotaltime'", TextView.class );
        target.meetingTotaltimeRoot = Utils.findRequiredViewAsType( source,
                R.id.meeting_totaltime_root, "field 'meetingTotaltimeRoot'", RelativeLayout.class );
        target.meetingPeople = Utils.findRequiredViewAsType( source, R.id.meeting_people,
                "field 'meetingPeople'", TextView.class );
        target.meetingPeopleRoot = Utils.findRequiredViewAsType( source,
                R.id.meeting_people_root, "field 'meetingPeopleRoot'", RelativeLayout.class );
        target.meetingOtherRlv = Utils.findRequiredViewAsType( source,
                R.id.meeting_other_rlv, "field 'meetingOtherRlv'", RecyclerView.class );
    }

    @Override
    public void unbind() {
        MeetingDoorActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        // Cleared before the fields so this object stops referencing the activity.
        this.target = null;

        target.findMeetingView = null;
        target.meetingAddress = null;
        target.meetingAddressRoot = null;
        target.meetingStarttime = null;
        target.meetingStarttimeRoot = null;
        target.meetingTotaltime = null;
        target.meetingTotaltimeRoot = null;
        target.meetingPeople = null;
        target.meetingPeopleRoot = null;
        target.meetingOtherRlv = null;
        // The base unbind runs last, after this class's fields are released.
        super.unbind();
    }
}
