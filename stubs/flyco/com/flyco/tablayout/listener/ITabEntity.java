// Stand-in for the FlycoTabLayout fork's title-only tab entity interface.
package com.flyco.tablayout.listener;

public interface ITabEntity {
    String getTabTitle();
}
