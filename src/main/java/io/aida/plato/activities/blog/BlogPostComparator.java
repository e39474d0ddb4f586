/*
 * Treats two blog posts as the same item when their ids are equal. BlogCategoriesFragment uses it
 * to find which list entry an incoming post replaces.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.assessments.BlogPost;
import io.aida.plato.util.matching.ItemMatcher;

class BlogPostComparator implements ItemMatcher<BlogPost> {

    final BlogCategoriesFragment fragment;

    BlogPostComparator(BlogCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean matches(BlogPost o1, BlogPost o2) {
        return o1.getId().equals(o2.getId());
    }

}
