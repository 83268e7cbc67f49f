# Writes aapt's public.xml from R.java, so that every resource gets R.java's number.
BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/static final int/ {
    id = $7; sub(/;/, "", id)
    if (type == "id") print "  <item type=\"id\" name=\"" $5 "\" />"
    print "  <public type=\"" type "\" name=\"" $5 "\" id=\"" id "\" />"
}
END { print "</resources>" }
