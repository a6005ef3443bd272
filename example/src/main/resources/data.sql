INSERT INTO currency (code, name, status) VALUES ('EUR', 'Euro', 'A');
INSERT INTO currency (code, name, status) VALUES ('GBP', 'Pound Sterling', 'A');
INSERT INTO currency (code, name, status) VALUES ('USD', 'US Dollar', 'A');
INSERT INTO currency (code, name, status) VALUES ('DEM', 'Deutsche Mark', 'C');
