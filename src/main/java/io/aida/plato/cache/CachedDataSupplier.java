package io.aida.plato.cache;

/**
 * Reads the current cache for fetchAll and makes no network request.
 */
class CachedDataSupplier implements com.b.a.d_2 {
    final ContentLoader loader;
    CachedDataSupplier(ContentLoader loader) {
        this.loader = loader;
    }
    @Override public Object a() {
        return loader.getCached();
    }
}
