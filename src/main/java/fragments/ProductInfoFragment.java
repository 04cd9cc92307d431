package fragments;

import androidx.fragment.app.Fragment;

/**
 * Page of the product details screen. ProductDetailsActivity builds two of them but shows neither;
 * nothing reads anything from them.
 */
public class ProductInfoFragment extends Fragment {
}
