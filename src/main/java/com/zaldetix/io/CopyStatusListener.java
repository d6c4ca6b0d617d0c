/*
 * Callback interface that receives each CopyEvent passed to copyStatusEvent.
 */
package com.zaldetix.io;

public interface CopyStatusListener {
	public abstract void copyStatusEvent(CopyEvent e);
}
