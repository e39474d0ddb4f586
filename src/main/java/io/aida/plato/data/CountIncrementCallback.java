/*
 * After a count-increment request, looks up the counter with the stored id and saves it with its
 * count plus one. It does this whether or not the request succeeded, and does nothing when no
 * counter has that id.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.ApiResponse;
import io.aida.plato.assessments.Counter;

class CountIncrementCallback extends ResultListener<ApiResponse> {

    final ModelRepository repository;
    final String id;

    CountIncrementCallback(ModelRepository modelRepository, String id) {
        super();
        this.repository = modelRepository;
        this.id = id;
    }


    @Override
    public void onResult(boolean success, ApiResponse result) {
        Counter counter = repository.findModel(id);
        if (counter != null) {
            repository.store.updateCount(counter, counter.getCount() + 1);
        }
    }
}
