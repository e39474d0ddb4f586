/*
 * View setup hooks, which BaseLevelActivity and BaseFragment both call in the declared order:
 * initViews, setupViews, then bindData.
 */
package io.aida.plato.activities.base;

public interface ViewSetup {
    void initViews();
    void setupViews();
    void bindData();
}
