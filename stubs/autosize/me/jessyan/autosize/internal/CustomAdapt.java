// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize): an activity's own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
