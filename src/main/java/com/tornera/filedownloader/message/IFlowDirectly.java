package com.tornera.filedownloader.message;

/**
 * Marks the flow isn't needed to redirect onto another thread pool.
 */
public interface IFlowDirectly {
}
