// Stand-in for the FlycoTabLayout fork's TabEntity (a title with optional selected/unselected icons).
package com.flyco.tablayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.ITabEntity;

public class TabEntity implements CustomTabEntity, ITabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabEntity(String title) {
        this(title, 0, 0);
    }

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
