package app.dispatch;

import data.ContactRepository;
import storage.Database;

public final class ContactSource implements Database {

   /**
    * Case 0 queries in both dispatch classes go straight to this repository.
    */
   public ContactRepository delegate;
}
