package io.aida.plato.activities.base;

class ShowAnimationListener implements com.c.a.b_2 {

    final BaseFragment fragment;

    ShowAnimationListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Animator callback from runRefresh. Animates the content frame over 150 ms.
     */
    @Override
    public void a(com.c.a.a_2 animator) {
        new com.c.a.c_2(fragment.contentFrame)
                .a(150L)
                .a();
    }

}
