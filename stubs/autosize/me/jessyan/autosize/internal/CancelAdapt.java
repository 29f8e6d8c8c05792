// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan:autosize): marks a screen left out of density adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
