/*
 * Tab entry for one life category. classify_id is exposed through getId and classify_name is the
 * tab title. Both icon getters return resource 0.
 */
package com.fenronix.spring.busy.life;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.ITabEntity;

public class LifeCategoryBean implements CustomTabEntity, ITabEntity {
    private String classify_id;

    public String getId() {
        return classify_id;
    }

    private String classify_name;

    @Override
    public String getTabTitle() {
        return classify_name;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
